/*
 * Contract for loading the member's user info into the member screen.
 */
package com.quarerio.www.ui.ui.member;

public interface PresenterMemberFragment {

    void getMemberInfo();
}
