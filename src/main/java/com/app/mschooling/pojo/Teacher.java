package com.app.mschooling.pojo;

/**
 * Teacher record of AppUser's cached teacher list; nothing fills it yet.
 */
public class Teacher {
}
