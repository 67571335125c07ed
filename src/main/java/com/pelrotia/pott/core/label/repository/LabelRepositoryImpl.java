package com.pelrotia.pott.core.label.repository;

import com.pelrotia.pott.core.label.LabelContract;

/**
 * Empty: the presenter calls ObservableUtil directly.
 */
public class LabelRepositoryImpl implements LabelContract.Repository {

}
