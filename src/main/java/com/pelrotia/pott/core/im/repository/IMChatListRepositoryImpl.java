/*
 * Repository for the chat session list contract; declares no members of its own.
 */
package com.pelrotia.pott.core.im.repository;

import com.pelrotia.pott.core.im.IMChatSessionListContract;

public class IMChatListRepositoryImpl implements IMChatSessionListContract.Repository {
}
