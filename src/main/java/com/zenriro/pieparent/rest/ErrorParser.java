/*
 * Turns the error body of a non-2xx Retrofit response into an ErrorResponse with the main client's
 * Gson converter, returning an empty ErrorResponse when reading the body throws IOException.
 */
package com.zenriro.pieparent.rest;

import retrofit2.Converter;
import retrofit2.Response;

import java.io.IOException;
import java.lang.annotation.Annotation;

public class ErrorParser {
    public static ErrorResponse parseError(Response<?> response) {
        Converter converter =
                RetrofitClient.createClient()
                        .responseBodyConverter(ErrorResponse.class, new Annotation[0]);
        ErrorResponse error;
        try {
            error = (ErrorResponse) converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ErrorResponse();
        }
        return error;
    }
}
