/*
 * Declares an empty class with no members or behaviour.
 */
package com.dramelix.activity;

public class PhotoActivity
{
}
