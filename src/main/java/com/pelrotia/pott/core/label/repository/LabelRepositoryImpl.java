package com.pelrotia.pott.core.label.repository;

import com.pelrotia.pott.core.label.LabelContract.Repository;

/**
 * Empty: the presenter calls ApiClient directly.
 */
public class LabelRepositoryImpl implements LabelContract.Repository {

}
