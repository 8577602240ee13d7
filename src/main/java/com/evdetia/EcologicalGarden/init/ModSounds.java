/*
 * Declares the mod's ambient sound events under the "ecologicalgarden" namespace through one
 * NeoForge DeferredRegister for the sound-event registry. Each entry registers a path of the form
 * "entity.<name>.ambient" and supplies a lambda that builds a variable-range SoundEvent whose
 * location uses that same namespace and path. The lambdas run only when the sound-event registry
 * event fires, so SOUND_EVENTS must be attached to the mod event bus after this class loads. The
 * returned holders give other code a handle that resolves to the SoundEvent once registration has
 * finished.
 */
package com.evdetia.EcologicalGarden.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Has only static final fields. Class initialization runs them in textual order, which is why
 * SOUND_EVENTS is declared before the holders that call register on it.
 */
public class ModSounds {

    /**
     * Bound to the built-in sound-event registry. Every register call below queues a path and a
     * supplier under this namespace and returns a holder right away. The supplier is called once,
     * during the RegisterEvent for sound events. A repeated path throws when the class
     * initializes.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT,"ecologicalgarden");

    /**
     * createVariableRangeEvent makes the audible range depend on the volume a sound is played at:
     * 16 blocks at volume 1.0 or below, and 16 times the volume above that, so volume 2.0 is heard
     * out to 32 blocks. The registry path and the ResourceLocation path are the same string. The
     * client looks up "entity.elephant.ambient" as a key in the mod's sounds.json, and that key
     * supplies the actual audio files.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ELEPHANT_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.elephant.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "entity.elephant.ambient")
                    )
            );

    /**
     * The id "ecologicalgarden:entity.lion.ambient" is formed twice, once by the register and once
     * inside the lambda. The two strings must stay identical so the holder's id and the event's
     * own location agree.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> LION_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.lion.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "entity.lion.ambient")
                    )
            );

    /**
     * DEER_AMBIENT's value can be read only after the sound-event registry has been filled. Code
     * that reads it during class loading or earlier setup fails.
     */
    public static final DeferredHolder<SoundEvent,SoundEvent> DEER_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.deer.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.deer.ambient")
                    )
            );
    /**
     * ResourceLocation.fromNamespaceAndPath validates the path, so underscores and dots, as in
     * "alaskan_malamute", are accepted. An uppercase letter or space would throw when the lambda
     * runs at registration time.
     */
    public static final DeferredHolder<SoundEvent,SoundEvent> ALASKAN_MALAMUTE_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.alaskan_malamute.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.alaskan_malamute.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> ARCTIC_FOX_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.arctic_fox.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.arctic_fox.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> BAMBOO_RAT_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.bamboo_rat.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.bamboo_rat.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> CAPYBARA_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.capybara.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.capybara.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> FENNEC_FOX_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.fennec_fox.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.fennec_fox.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> FERRET_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.ferret.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.ferret.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> GERBIL_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.gerbil.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.gerbil.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> GUINEA_PIG_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.guinea_pig.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.guinea_pig.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> HEDGEHOG_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.hedgehog.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.hedgehog.ambient")
                    )
            );
    /**
     * Each holder stands alone. Adding a new sound means adding a field in this same shape and a
     * matching key in sounds.json, and the field's position affects only registration order.
     */
    public static final DeferredHolder<SoundEvent,SoundEvent> KEUR_DUCK_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.keur_duck.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.keur_duck.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> KOALA_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.koala.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.koala.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> LOP_EARED_RABBIT_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.lop_eared_rabbit.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.lop_eared_rabbit.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> MARMOT_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.marmot.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.marmot.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> PEACOCK_AMBIENT =
            SOUND_EVENTS.register(
                    "entity.peacock.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.peacock.ambient")
                    )
            );
    /**
     * The register call runs during class static initialization, so a duplicate path here would
     * make that initialization throw and leave the class unusable.
     */
    public static final DeferredHolder<SoundEvent,SoundEvent> PENGUIN_AMBIENT=
            SOUND_EVENTS.register(
                    "entity.penguin.ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.penguin.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> RACCOON_AMBIENT=
          SOUND_EVENTS.register(
                  "entity.raccoon.ambient",
                  ()-> SoundEvent.createVariableRangeEvent(
                          ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.raccoon.ambient")
                  )
          );
    public static final DeferredHolder<SoundEvent,SoundEvent> RACCOON_DOG_AMBIENT=
            SOUND_EVENTS.register(
                    "entity.raccoon_dog.ambient",
                    ()-> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.raccoon_dog.ambient")
                    )
            );
    /**
     * NeoForge rejects calls to SOUND_EVENTS.register once the sound-event RegisterEvent has
     * fired. All entries therefore have to be declared as fields here, before that event.
     */
    public static final DeferredHolder<SoundEvent,SoundEvent> RED_FOX_AMBIENT=
            SOUND_EVENTS.register(
                    "entity.red_fox.ambient",
                    ()->SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.red_fox.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> SAND_CAT_AMBIENT=
            SOUND_EVENTS.register(
                    "entity.sand_cat.ambient",
                    ()-> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.sand_cat.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> SNOW_HARE_AMBIENT=
            SOUND_EVENTS.register(
                    "entity.snow_hare.ambient",
                    ()-> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.snow_hare.ambient")
                    )
            );
    public static final DeferredHolder<SoundEvent,SoundEvent> SUGAR_GLIDER_AMBIENT=
          SOUND_EVENTS.register(
                  "entity.sugar_glider.ambient",
                  ()-> SoundEvent.createVariableRangeEvent(
                          ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.sugar_glider.ambient")
                  )
          );
    public static final DeferredHolder<SoundEvent,SoundEvent> TIGER_AMBIENT=
            SOUND_EVENTS.register(
                    "entity.tiger.ambient",
                    ()-> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.tiger.ambient")
                    )
            );
    /**
     * At a playback volume of 1.0 the wombat sound carries 16 blocks. Only volumes above 1 extend
     * that, for example 1.5 gives 24 blocks.
     */
    public static final DeferredHolder<SoundEvent,SoundEvent> WOMBAT_AMBIENT=
            SOUND_EVENTS.register(
                    "entity.wombat.ambient",
                    ()-> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("ecologicalgarden","entity.wombat.ambient")
                    )
            );

}
