/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.melraro.matic.telr.data;

public class Error
{
}
