/*
 * An empty implementation of the share repository contract.
 */
package com.pelrotia.pott.core.videoshare.repository;

import com.pelrotia.pott.core.videoshare.VideoShareContract;

public class VideoShareRepositoryImpl implements VideoShareContract.Repository {
}
