package dk.telnovan.validation;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractElementCompare<E> {

	/**
	 * List of object to be checked if equal to 
	 */
	List<E> elmList;

	public AbstractElementCompare(E elm) {
		this.elmList = new ArrayList<E>();
		this.elmList.add(elm);
	}
	
	public AbstractElementCompare(List<E> elmList) {
		this.elmList = elmList;
	}
	
	/**
	 * Both elm1 and elm2 are of the class to be checked 
	 * @param elm1 never null
	 * @param elm2 never null
	 * @return true, if elm1 is equal to elm2
	 */
	protected abstract boolean isEqualValue(E elm1, E elm2);

	
	/**
	 * Check if equal to elmCompare (for function for single objects, not list)
	 * @param elmCompare
	 */
	public boolean isEqualsTo(E elmCompare) {
		
		if (elmList.size()>1) {
			return false; // if number of elements differs, the lists can obsiviously not be equal 
		}
	
		// list has size 0 or 1
		E elm = ((elmList.size()==0) ? null : elmList.get(0)); 
		return compare(elm, elmCompare);
	}

	/**
	 * Check if equal (for function for lists)
	 * @param elmCompareList
	 */
	public boolean isEqualsTo(List<E> elmCompareList) {
		
		if ((elmList == null && elmCompareList != null) || (elmList != null && elmCompareList == null)) {
			return false;
		}

		// if both lists are null, consider them to be the same
		if ((elmList == null && elmCompareList == null)) {
			return true;
		}
		
		if (elmList.size() != elmCompareList.size()) {
			return false; // if number of elements differs, the lists can obsiviously not be equal 
		}

		for (int idx = 0; idx < elmList.size(); idx++) {
			boolean isEqual = compare(elmList.get(idx), elmCompareList.get(idx));
			if (!isEqual) {
				return false;
			}
		}
		
		return true;
	}

	
	/**
	 * Compare two elements
	 * elm1 might be null
	 * elm2 might be null
	 * @param elm1
	 * @param elm2
	 */
	private boolean compare(E elm1, E elm2) {
		

		// one is null and the other is set
		if ((elm1 == null && elm2 != null) || (elm1 != null && elm2 == null)) {
			return false; // elements differs (one has con. value and other null)
		}
		
		// both are null and therefor consider to be equals
		if (elm1 == null && elm2 == null) {
			// both are null = same
			return true;
		}

		boolean isEqual = isEqualValue(elm1, elm2);
		if (isEqual) {
			return true;	
		}

		// none of the above 
		return false;
	}

	
}
