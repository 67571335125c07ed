/*
 * Empty repository for the search-all contract, with no members of its own.
 */
package com.pelrotia.pott.core.searchall.repository;

import com.pelrotia.pott.core.searchall.SearchAllContract$Repository;

public class SearchAllRepositoryImpl implements SearchAllContract$Repository {

}
