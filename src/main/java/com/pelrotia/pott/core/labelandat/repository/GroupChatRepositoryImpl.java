/*
 * Group-chat repository implementing the contract's Repository type; it declares no members.
 */
package com.pelrotia.pott.core.labelandat.repository;

import com.pelrotia.pott.core.labelandat.ChatGroupContract;

public class GroupChatRepositoryImpl implements ChatGroupContract.Repository {
}
