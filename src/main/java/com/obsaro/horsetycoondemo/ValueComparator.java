package com.obsaro.horsetycoondemo;

import java.util.Comparator;

// Orders map keys by their values, largest first, and equal values by key
	class ValueComparator implements Comparator {
	  java.util.Map base;
	  /**
	   * Every key compared must map to a Double in base; a missing key makes get return null and
	   * the comparison throws.
	   */
	  public ValueComparator(java.util.Map base) {
	      this.base = base;
	  }

	  @Override
	  public int compare(Object a, Object b) {
		if((Double)base.get(a) < (Double)base.get(b)) {    
	        return 1;
	      } else if(base.get(a).equals(base.get(b))) {
	        return ((Comparable)a).compareTo(b);
	      } else {
	        return -1;
	      }
	  }
	}
