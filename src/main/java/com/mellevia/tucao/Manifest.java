/*
 * Holds a permission name as a string constant for code to reference.
 */
package com.mellevia.tucao;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE="com.mellevia.tucao.permission.JPUSH_MESSAGE";

    }
}
