package com.zenriro.pieparent.rest;

import j.Converter;
import j.Response;

import java.io.IOException;
import java.lang.annotation.Annotation;

public class ErrorParser {
    public static ErrorResponse parseError(Response<?> response) {
        Converter converter =
                RetrofitClient.createClient()
                        .k(ErrorResponse.class, new Annotation[0]);
        ErrorResponse error;
        try {
            error = (ErrorResponse) converter.convert(response.c());
        } catch (IOException e) {
            return new ErrorResponse();
        }
        return error;
    }
}
