package com.velridex.client.ui.book;

/**
 * @des Api工厂
 */
public class NewBookApiFactory {
}
