package com.jess.arms.integration;

/**
 * Gives models access to the network services.
 */
public interface IRepositoryManager {

    /**
     * Returns the Retrofit implementation of the service interface, created once and then reused.
     */
    <T> T obtainRetrofitService(Class<T> service);
}
