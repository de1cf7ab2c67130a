// Stand-in for RxHttpUtils (com.allen.library): supplies the headers added to every request.
package com.allen.library.interfaces;

import java.util.Map;

public interface BuildHeadersListener {
    Map<String, String> buildHeaders();
}
