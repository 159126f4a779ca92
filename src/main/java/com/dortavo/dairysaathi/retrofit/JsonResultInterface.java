/*
 * Callback that receives a result as a plain Object together with the RequestCode that produced
 * it.
 */
package com.dortavo.dairysaathi.retrofit;

public interface JsonResultInterface {

    void getJsonResult(Object result, RequestCode code);
}
