package com.obsaro.horsetycoondemo;

import java.util.Comparator;

/**
 * Orders keys by their Double value in base, smaller values first, and equal values by key. A key
 * without a value throws on unboxing.
 */
class ReverseValueComparator implements Comparator 
{
	  java.util.Map base;
	  
	  public ReverseValueComparator(java.util.Map base) 
	    {
	      this.base = base;
	    }
	  
	  public int compare(Object a, Object b) 
	    {
	      if((Double)base.get(b) < (Double)base.get(a)) 
	        {
	    	  return 1;
	    	} 
	      else if(base.get(b).equals(base.get(a))) 
	    	{
	    	  return ((Comparable)a).compareTo(b);
	    	}
	      else 
	    	{
	    	  return -1;
	    	}
	    }
}
