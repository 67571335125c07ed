/*
 * Empty splash repository, since the splash flow needs no data access of its own.
 */
package com.pelrotia.pott.core.splash.repository;

import com.pelrotia.pott.core.splash.SplashContract$Repository;

public class SplashRepositoryImpl implements SplashContract$Repository {
}
