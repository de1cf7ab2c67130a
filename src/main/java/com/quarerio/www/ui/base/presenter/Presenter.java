/*
 * A single initialized hook that each presenter here implements.
 */
package com.quarerio.www.ui.base.presenter;

public interface Presenter {

    void initialized();

}
