/*
 * Adds no members of its own; it only serves as the draft box Repository.
 */
package com.pelrotia.pott.core.draftbox.repository;

import com.pelrotia.pott.core.draftbox.DraftBoxContract;

public class DraftBoxRepositoryImpl implements DraftBoxContract.Repository {
}
