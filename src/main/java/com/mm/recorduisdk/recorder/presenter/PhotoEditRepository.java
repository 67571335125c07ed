/*
 * Empty implementation of the photo edit repository contract, used as PhotoEditPresenter's type
 * argument.
 */
package com.mm.recorduisdk.recorder.presenter;

public class PhotoEditRepository implements PhotoEditPageContract$Repository {
}
