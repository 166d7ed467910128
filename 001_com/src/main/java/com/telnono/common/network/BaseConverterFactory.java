/*
 * Empty Retrofit converter factory that only inherits the base class behaviour.
 */
package com.telnono.common.network;

import retrofit2.Converter;

public class BaseConverterFactory extends Converter.Factory {

}
