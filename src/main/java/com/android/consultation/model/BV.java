package com.android.consultation.model;

/**
 * A bureau de vote. The activities only name it as a list element type.
 */
public class BV {
}
