// Stand-in for the host (Minecraft/NeoForge), written for this mod: a kind of entity: its factory, category and size; the vanilla types the mod names are registered under "minecraft".
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Mob> CHICKEN = vanillaMob("chicken", 0.4F, 0.7F), COW = vanillaMob("cow", 0.9F, 1.4F),
            PANDA = vanillaMob("panda", 1.3F, 1.25F), PIG = vanillaMob("pig", 0.9F, 0.9F), POLAR_BEAR = vanillaMob("polar_bear", 1.4F, 1.4F),
            SHEEP = vanillaMob("sheep", 0.9F, 1.3F), WOLF = vanillaMob("wolf", 0.6F, 0.85F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;

    /**
     * Holds only the factory, category and size, while vanilla types also carry tracking range,
     * update interval and feature flags, among others.
     */
    private EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
    }

    /** The vanilla animals the mod replaces; here they are plain mobs of their type. */
    private static EntityType<Mob> vanillaMob(String name, float w, float h) {
        return register(name, Builder.<Mob>of((type, level) -> new Mob(type, level) {}, MobCategory.CREATURE).sized(w, h));
    }

    /**
     * Always calls the factory, where vanilla returns null when the type's features are not
     * enabled in the level.
     */
    @Nullable
    public T create(Level level) { return factory.create(this, level); }

    public MobCategory getCategory() { return category; }

    public EntityDimensions getDimensions() { return dimensions; }

    public float getWidth() { return dimensions.width(); }

    public float getHeight() { return dimensions.height(); }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "EntityType{unregistered}" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((t, l) -> null, category); }

        public Builder<T> sized(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }

        /**
         * The id is not used here, while vanilla passes it to its data fixer lookup.
         */
        public EntityType<T> build(String id) { return new EntityType<>(factory, category, dimensions); }
    }
}
