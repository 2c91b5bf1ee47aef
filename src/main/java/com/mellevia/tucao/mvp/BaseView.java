package com.mellevia.tucao.mvp;

/**
 * Marker for the view side of a contract.
 */
public interface BaseView {
}
