package com.fenlaren.jinsha.util;

import java.io.Serializable;

public class ObjectUtils {

	/**
	 * Shared marker instance. Compare against it with ==, since Null keeps a single instance even
	 * across serialization.
	 */
	public static final Null NULL = new Null();
	
	/**
	 *Return another object if the first is <code>null</code>
	 */
	public static Object defaultIfNull(Object test , Object result){
		return test == null ? result : test;
	}

	/**
	 * Tests two objects for equality , safely .
	 */
	public static boolean isEqual(Object lhs , Object rhs){
		// The same reference, including both null, is equal. Exactly one null is unequal.
		// Otherwise the result comes from lhs.equals.
		return lhs == rhs ? true : (lhs == null || rhs == null) ? false : lhs.equals(rhs);
	}
	
	/**
	 * returns zero the hash code of an object if the objec is <code>null</code>
	 * , or the hash code of the object if it is not <code>null</code>
	 */
	public static int nullSafeHashCode(Object o){
		return o == null ? 0 : o.hashCode();
	}
	
	/**
	 * Returns a <code>String</code> representation.
	 */
	public static String identityToString(Object o) {
        // Builds class name, '@' and hex identity hash, ignoring any overridden toString. Null in
        // gives null out.
        if (o == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        appendIdentityString(buf, o);
        return buf.toString();
    }
	
	/**
	 * Appends a <code>String</code> to <code>buffer</code>
	 */
	public static void appendIdentityString(StringBuffer buffer, Object o) {
        // Unlike appendIdentity, a null object is rejected here rather than ignored.
        if (o == null) {
            throw new NullPointerException("Cannot get the toString of a null identity");
        }
        buffer.append(o.getClass().getName())
        .append('@')
        .append(Integer.toHexString(System.identityHashCode(o)));
    }

	/**
	 * Appends a <code>String</code> to <code>buffer</code>
	 */
	public static StringBuffer appendIdentity(StringBuffer buffer, Object object) {
		// A null object leaves the buffer untouched and returns null. A null buffer with a
		// non-null object gets a new buffer.
		if (object != null) {
			if (buffer == null) {
				buffer = new StringBuffer();
			}
			buffer.append(object.getClass().getName()).append('@')
					.append(Integer.toHexString(System.identityHashCode(object)));
			return buffer;
		}
		return null;
	}
	
	/**
	 * get object's string representation.
	 * @param obj
	 */
	public static String toStringOrEmpty(Object obj) {
		return obj == null ? "" : obj.toString();
	}
	
	/**
	 * 字符串或默认字符串
	 * @param obj
	 * @param def
	 * @return
	 */
	public static String toStringOrDefault(Object obj, String def) {
		return obj != null ? obj.toString() : def;
	}

	/**
	 * get the min object if object is Comparable,if one of them is null,return
	 * the other one. 最小的对象,如果有一个为空，则返回另一个
	 * @return
	 */
	public static Object min(Comparable o1,Comparable o2) {
		// Ties return o1. For ints, compareTo >= 1 is the same as > 0.
		if(o1 != null && o2 != null){
			if(o1.compareTo(o2)>=1){
				return o2;
			}
		}else if(o1 == null){
			return o2;
		}
		return o1;
	}

	/**
	 * get the max object if object is Comparable,if one of them is null,return
	 * the other one. 最大的对象,如果有一个为空，则返回另一个
	 * @return
	 */
	public static Object max(Comparable o1,Comparable o2) {
		if(o1 != null && o2 != null){
			if(o1.compareTo(o2)<0){
				return o2;
			}
		}else if(o1 == null){
			return o2;
		}
		return o1;
	}

	/**实现null对象设计模式,null对象是单例的，因而使用时有“==”来比较*/
	public static class Null implements Serializable {
		
		private static final long serialVersionUID = 7092611880189329093L;
		
		Null() {}
	    /**
	     * Deserialization yields the shared NULL, so == checks stay valid.
	     */
	    private Object readResolve() {
	        return ObjectUtils.NULL;
	    }
	}
}
