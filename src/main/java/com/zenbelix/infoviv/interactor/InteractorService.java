/*
 * Start and stop pair; each interactor shown uses it to register and unregister with RestBus.
 */
package com.zenbelix.infoviv.interactor;

public interface InteractorService {

    void start();
    void stop();

}
