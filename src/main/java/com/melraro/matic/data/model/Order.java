/*
 * Declares a model type with no fields or methods.
 */
package com.melraro.matic.data.model;

public class Order {
}
