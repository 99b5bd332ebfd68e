package com.android.consultation.model;

/**
 * A centre de vote. The activities only name it as a list element type.
 */
public class CV {
}
