/*
 * Single-method callback contract through which a Voter object is handed to an implementing
 * listener.
 */
package com.android.consultation.interfaces;

import com.android.consultation.model.Voter;

public interface Callback_interface {
    public void consultationVoter(Voter voter);
}
