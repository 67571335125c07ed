/*
 * Empty repository that only satisfies the praise contract.
 */
package com.pelrotia.pott.core.praise.repository;

import com.pelrotia.pott.core.praise.PraiseContract$Repository;

public class PraiseRepositoryImpl implements PraiseContract$Repository {
}
