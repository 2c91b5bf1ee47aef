/*
 * Checked exception that also keeps its message in a public field.
 */
package com.mellevia.tucao.api;

public class DialogCallException extends Exception {

    public String message;

    public DialogCallException(String message) {
        super(message);
        this.message = message;
    }
}
