package com.mellevia.tucao.pojo.bo;

/**
 * A post found by search: the same fields as a post in a circle's list.
 */
public class TuCaoBO extends TucaoPingLunBo {
}
