/*
 * Declares an empty public class with no fields, methods or shared state.
 */
package com.bradetro.quxian.manager;

public class TokenManger {
}
