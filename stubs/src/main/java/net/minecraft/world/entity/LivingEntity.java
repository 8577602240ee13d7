// Stand-in for the host (Minecraft/NeoForge), written for this mod: an entity with health, attributes and equipment; it moves by its motion each tick (no gravity, no collision).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    public int deathTime;
    protected boolean dead;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
        refreshDimensions();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.STEP_HEIGHT).add(Attributes.SCALE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    // ---- attributes and health ----

    @Nullable public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.getInstance(a); }

    public double getAttributeValue(Holder<Attribute> a) { return attributes.getValue(a); }

    public float getScale() { return attributes == null || !attributes.hasAttribute(Attributes.SCALE) ? 1.0F : (float) getAttributeValue(Attributes.SCALE); }

    @Override
    public EntityDimensions getDimensions(Pose pose) { return getType().getDimensions().scale(getScale()); }

    public float getHealth() { return health; }

    public void setHealth(float h) { health = Math.max(0.0F, Math.min(h, getMaxHealth())); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    public boolean isBaby() { return false; }

    /** Takes the damage on the server; at no health the entity dies. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No armor, invulnerability time, knockback or damage events apply, so the whole amount
        // comes off health.
        if (level().isClientSide || isRemoved() || isDeadOrDying()) return false;
        setHealth(getHealth() - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Posts LivingDeathEvent; unless cancelled the entity is dead and is removed 20 ticks later. */
    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        // Only the flag is set, where vanilla also drops loot and experience, credits the killer
        // and broadcasts the death.
        dead = true;
    }

    @Override
    public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    public boolean canAttack(LivingEntity target) { return target.canBeSeenAsEnemy(); }

    public boolean canBeSeenAsEnemy() { return isAlive(); }

    public boolean canAttackType(EntityType<?> type) { return true; }

    // ---- equipment ----

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    // ---- ticking ----

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        // Death time counts only after die has set the flag, while vanilla counts whenever health
        // is at zero.
        if (isDeadOrDying() && dead && ++deathTime >= 20 && !level().isClientSide) remove(RemovalReason.KILLED);
    }

    /** Moves by the current motion, then lets friction slow it. */
    public void aiStep() {
        // Scales motion by 0.546 on all three axes every tick, in the air too, and runs no AI;
        // vanilla treats vertical motion apart and runs the mob's AI here.
        if (isDeadOrDying() || isPassenger()) return;
        Vec3 m = getDeltaMovement();
        if (m.lengthSqr() > 1.0E-7) setPos(position().add(m));
        setDeltaMovement(m.multiply(0.546, 0.546, 0.546));
    }

    // ---- save and load ----

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Saves only health, while vanilla also stores attributes, effects and the hurt and death
        // timers.
        tag.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) health = tag.getFloat("Health");
    }
}
