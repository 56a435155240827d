package com.melraro.matic.data.model;

/**
 * The signed-in customer as the server returns it; the fields are those of User.
 */
public class Customer extends User {
}
