package com.mellevia.tucao.pojo.bo;

/**
 * App configuration; nothing in the app reads it yet.
 */
public class AppConfigBO {
}
