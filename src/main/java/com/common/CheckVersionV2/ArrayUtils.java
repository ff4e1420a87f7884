/*
 * Static helpers that find the element before or after the first match of a value in an array,
 * optionally wrapping around at the ends. The generic methods do the search, and the int and long
 * overloads box their input through ObjectUtils and delegate to them.
 */
package com.common.CheckVersionV2;

public class ArrayUtils {

	public static <V> boolean isEmpty(V[] array){
		return array == null || array.length == 0;
	}

	/**
	 * Returns the element just before the first match. For {a, b, c} and value a, recursive
	 * returns c while non-recursive returns defaultValue. With no match it returns defaultValue,
	 * and a null or empty array returns defaultValue without searching.
	 */
	public static <V> V getLast(V[] array, V value, V defaultValue, boolean recursive){
		if(isEmpty(array)){
			return defaultValue;
		}

		V result = defaultValue;

		int index = -1;
		for(int i = 0; i < array.length; i++){
			if(ObjectUtils.isEquals(value, array[i])){
				index = i;
				break;
			}
		}

		if(index != -1){
			if(index == 0){
				if(recursive){
					result = array[array.length - 1];
				}
			}else{
				result = array[index - 1];
			}
		}

		return result;
	}

	/**
	 * Mirror of getLast that returns the element after the first match. For {a, b, c} and value c,
	 * recursive wraps to a and non-recursive returns defaultValue.
	 */
	public static <V> V getNext(V[] array, V value, V defaultValue, boolean recursive){
		if(isEmpty(array)){
			return defaultValue;
		}

		V result = defaultValue;

		int index = -1;
		for(int i = 0; i < array.length; i++){
			if(ObjectUtils.isEquals(value, array[i])){
				index = i;
				break;
			}
		}

		if(index != -1){
			if(index == array.length - 1){
				if(recursive){
					result = array[0];
				}
			}else{
				result = array[index + 1];
			}
		}

		return result;
	}
	
	public static <V> V getLast(V[] array, V value, boolean recursive){
		return getLast(array, value, null, recursive);
	}
	
	public static <V> V getNext(V[] array, V value, boolean recursive){
		return getNext(array, value, null, recursive);
	}

	public static long getLast(long[] array, long value, long defaultValue, boolean recursive){
		// Unlike the generic form, an empty primitive array throws here, and a null one fails when
		// its length is read.
		if(array.length == 0){
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}

		Long[] srcArray = ObjectUtils.transformLongArray(array);
		Long v = getLast(srcArray, value, defaultValue, recursive);

		// The result is never null: it is either an array element or the boxed defaultValue.
		return v.longValue();
	}

	public static long getNext(long[] array, long value, long defaultValue, boolean recursive){
		if(array.length == 0){
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}

		Long[] srcArray = ObjectUtils.transformLongArray(array);
		Long v = getNext(srcArray, value, defaultValue, recursive);

		return v.longValue();
	}

	public static int getLast(int[] array, int value, int defaultValue, boolean recursive){
		if(array.length == 0){
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}

		Integer[] srcArray = ObjectUtils.transformIntArray(array);
		Integer v = getLast(srcArray, value, defaultValue, recursive);

		return v.intValue();
	}

	public static int getNext(int[] array, int value, int defaultValue, boolean recursive){
		if(array.length == 0){
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}

		Integer[] srcArray = ObjectUtils.transformIntArray(array);
		Integer v = getNext(srcArray, value, defaultValue, recursive);

		return v.intValue();
	}
	
}
