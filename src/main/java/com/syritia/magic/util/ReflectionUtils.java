package com.syritia.magic.util;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Reflection utilities.
 */
public final class ReflectionUtils {

	/**
	 * Default private constructor.
	 * 
	 * throws UnsupportedOperationException when invoked using reflection.
	 */
	private ReflectionUtils() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Calls the first public method of the target with the given name whose parameters accept the
	 * given arguments, a primitive parameter accepting its boxed type.
	 * 
	 * @param target The object whose method is called
	 * @param methodName The method name
	 * @param params The arguments
	 * @return The method result, or null for a void method
	 * @throws NoSuchMethodException When no public method of that name accepts the arguments
	 * @throws Exception Whatever the lookup or the called method throws
	 */
	public static Object invoke(Object target, String methodName, Object... params) throws Exception {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), params)) {
				return method.invoke(target, params);
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + methodName + Arrays.toString(params));
	}

	private static boolean accepts(Class<?>[] types, Object[] params) {
		if (types.length != params.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i].isPrimitive() ? boxed(types[i]) : types[i];
			if (params[i] == null ? types[i].isPrimitive() : !type.isInstance(params[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> boxed(Class<?> primitive) {
		// The default element of a one-element primitive array comes back boxed, so its class is
		// the wrapper type.
		return Array.get(Array.newInstance(primitive, 1), 0).getClass();
	}
}
