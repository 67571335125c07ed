/*
 * Empty repository type that implements the share-user search contract and declares no members of
 * its own.
 */
package com.pelrotia.pott.core.searchall.fragment.user.repository;

import com.pelrotia.pott.core.searchall.fragment.user.SearchShareUserContract;

public class SearchShareUserRepository implements SearchShareUserContract.Repository {
}
