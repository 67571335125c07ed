package com.pelrotia.pott.core.uploadpic.activity.repository;

import com.pelrotia.pott.core.uploadpic.activity.RegisterContract$Repository;

/**
 * Implements the empty register repository contract and adds no members.
 */
public class RegisterRepositoryImpl implements RegisterContract$Repository {

}
