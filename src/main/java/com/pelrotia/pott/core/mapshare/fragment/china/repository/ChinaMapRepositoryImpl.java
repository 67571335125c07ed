/*
 * This class implements the China map contract's repository and adds no members of its own.
 */
package com.pelrotia.pott.core.mapshare.fragment.china.repository;

import com.pelrotia.pott.core.mapshare.fragment.china.ChinaMapContract$Repository;

public class ChinaMapRepositoryImpl implements ChinaMapContract$Repository {
}
