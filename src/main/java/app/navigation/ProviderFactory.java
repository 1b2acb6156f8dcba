/*
 * Builds kotlinx.serialization serializers for the Route hierarchy. Id 23 gives a sealed-class
 * serializer over Game, Home and Splash. Ids 24 and 25 give object serializers for Home and Splash
 * alone.
 */
package app.navigation;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import app.routes.AppNavKeyGameSerializer;
import app.routes.Game;
import app.routes.Home;
import app.routes.Route;
import app.routes.Splash;

/**
 * Each instance fixes one id, and invoke builds that id's product on every call. Ids other than
 * 23 to 25 return Unit.
 */
public final class ProviderFactory implements Function0 {

    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (id) {
            case 23:
                // Route is the base class, so the sealed serializer can only encode its three
                // listed subclasses.
                KClass baseClass = Reflection.getOrCreateKotlinClass(Route.class);
                // The class array and the serializer array are matched by index: Game with
                // AppNavKeyGameSerializer, Home with its ObjectSerializer, Splash with its
                // ObjectSerializer. Reordering one array without the other would pair a class with
                // the wrong serializer.
                return new SealedClassSerializer("com.indieblast.spaceawarrior.ui.navigation.AppNavKey", baseClass, new KClass[]{Reflection.getOrCreateKotlinClass(Game.class), Reflection.getOrCreateKotlinClass(Home.class), Reflection.getOrCreateKotlinClass(Splash.class)}, new KSerializer[]{AppNavKeyGameSerializer.INSTANCE, new ObjectSerializer("com.indieblast.spaceawarrior.ui.navigation.AppNavKey.Home", Home.INSTANCE, new Annotation[0]), new ObjectSerializer("com.indieblast.spaceawarrior.ui.navigation.AppNavKey.Splash", Splash.INSTANCE, new Annotation[0])}, new Annotation[0]);
            case 24:
                // Uses the same serial name and singleton as the Home entry in case 23, so both
                // produce the same encoded form for Home.
                return new ObjectSerializer("com.indieblast.spaceawarrior.ui.navigation.AppNavKey.Home", Home.INSTANCE, new Annotation[0]);
            case 25:
                // Matches the Splash entry in case 23 in both serial name and instance.
                return new ObjectSerializer("com.indieblast.spaceawarrior.ui.navigation.AppNavKey.Splash", Splash.INSTANCE, new Annotation[0]);
            default:
                // Unit is returned rather than an exception, so a caller with an unknown id gets a
                // value that is not a serializer.
                return Unit.INSTANCE;
        }
    }
}
