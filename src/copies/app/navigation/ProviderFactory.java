/*
 * Acts as a lazy provider whose product depends on the id fixed at construction: each invoke
 * either builds a new object, reads a shared static value or throws. Ids 17 to 20 read the started
 * application from rc.a_2.b. They return it, return the d member of its c field, or wrap either
 * one in pc.a_2 together with another ProviderFactory that reads the same value again when called.
 * Ids 26 and 27 turn an array of services into an iterator and pass it through za.k.b, m_2.d and
 * ob.e_2.s0.
 */
package app.navigation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.routes.ConverterFunction;

import wb.w_2;
import wb.x_2;

import za.m_2;

/**
 * Each instance fixes one id, and invoke builds that id's product on every call. Ids outside 0 to
 * 28 return Unit, like 0 to 2.
 */
public final class ProviderFactory implements Function0 {

    /**
     * Decides the branch invoke takes; it never changes after construction, so every call yields
     * the same kind of product.
     */
    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (id) {
            case 0:
                return Unit.a;
            case 1:
                return Unit.a;
            case 2:
                return Unit.a;
            case 3:
                // A new x_2 built from a new w_2 is made on every call, so results of separate
                // calls never share a client.
                x_2 okHttpClient = new x_2(new w_2());
                final n6.b_2 defaultNetworkClientV2 = new n6.b_2(okHttpClient);
                return defaultNetworkClientV2;
            case 4:
                // the unused read only initializes the field's class
                float samplePackage = n0.b_2.a;
                return n0.i_2.a;
            case 5:
                // All twenty-nine long arguments are 0 and the last argument is -1.
                return n0.d_2.a(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 6:
                // the unused read only initializes the field's class
                q0.x2_2 snapshotStateWrongThread = n0.d_2.a;
                return Boolean.TRUE;
            case 7:
                // the unused read only initializes the field's class
                a2.n_2 groupState = n0.t_2.a;
                return Boolean.TRUE;
            case 8:
                return new y2.f_2(48);
            case 9:
                // the unused read only initializes the field's class
                q0.x2_2 snapshotStateWrongThread2 = n0.u_2.a;
                return Boolean.FALSE;
            case 10:
                return n0.w_2.a;
            case 11:
                return new n0.b0_2();
            case 12:
                return new n0.g0_2();
            case 13:
                return p0.n_2.a;
            case 14:
                return new n0.k0_2();
            case 15:
                // Each call returns a new empty list, so no two results share contents; case 16
                // behaves the same way.
                return new ArrayList();
            case 16:
                return new ArrayList();
            case 17:
                // Cases 17 to 20 all require the application to have been started first; otherwise
                // they throw IllegalStateException.
                a5.b_2 appStarter = rc.a_2.b;
                if (appStarter == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                // This wraps the started application with ProviderFactory(20), which returns that
                // same instance. Case 18 pairs with 19 in the same way.
                return new pc.a_2(appStarter, new ProviderFactory(20));
            case 18:
                a5.b_2 appStarter2 = rc.a_2.b;
                if (appStarter2 == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return new pc.a_2(((ad.a_2) appStarter2.c).d, new ProviderFactory(19));
            case 19:
                a5.b_2 appStarter3 = rc.a_2.b;
                if (appStarter3 == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                // This is the member case 18 wraps; the cast to ad.a_2 throws ClassCastException
                // if c holds another type.
                return ((ad.a_2) appStarter3.c).d;
            case 20:
                // The null test is reversed compared with 17 to 19, but the outcome is the same:
                // the application or the exception.
                a5.b_2 appStarter4 = rc.a_2.b;
                if (appStarter4 != null) {
                    return appStarter4;
                }
                throw new IllegalStateException("KoinApplication has not been started");
            case 21:
                // This case never returns: it reports the message and then throws. Case 22 always
                // throws as well.
                q0.t_2.d("Unexpected call to default provider");
                throw new ea.h_2(0);
            case 22:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 26: {
                Iterator iterator;
                // Any failure while building the services is rethrown as
                // ServiceConfigurationError, with the original as cause.
                try {
                    n6.c_2[] serviceArray = new n6.c_2[1];
                    // The service is built inside the try, so an exception from its constructor
                    // also becomes ServiceConfigurationError.
                    serviceArray[0] = new n6.c_2();
                    iterator = Arrays.asList(serviceArray).iterator();
                } catch (Throwable e) {
                    String message = e.getMessage();
                    throw new ServiceConfigurationError(message, e);
                }
                // The same three calls turn the iterator into the result in case 27.
                return ob.e_2.s0(m_2.d(za.k.b(iterator)));
            }
            case 27: {
                Iterator iterator;
                try {
                    // The array is empty, so the result is built from an iterator with no
                    // elements.
                    s6.b_2[] serviceArray = new s6.b_2[0];
                    iterator = Arrays.asList(serviceArray).iterator();
                } catch (Throwable e) {
                    String message = e.getMessage();
                    throw new ServiceConfigurationError(message, e);
                }
                return ob.e_2.s0(m_2.d(za.k.b(iterator)));
            }
            case 28:
                // ConverterFunction(11) invokes whatever Function0 it receives and returns Unit,
                // so the observer is given a function that just runs each block passed to it.
                ConverterFunction converter = new ConverterFunction(11);
                b1.g0_2 observer = new b1.g0_2(converter);
                // The observer is returned only after d() has already run on it.
                observer.d();
                return observer;
            // Ids 23 to 25 have no case of their own and also return Unit here.
            default:
                return Unit.a;
        }
    }
}
