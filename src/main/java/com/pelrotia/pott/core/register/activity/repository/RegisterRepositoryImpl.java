/*
 * Implements the register activity's repository contract and adds no members of its own.
 */
package com.pelrotia.pott.core.register.activity.repository;

import com.pelrotia.pott.core.register.activity.RegisterContract$Repository;

public class RegisterRepositoryImpl implements RegisterContract$Repository {

}
