// Stand-in for the host (Minecraft/NeoForge), written for this mod: a living entity run by goals, a target, a straight-line navigation and a look control.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected LookControl lookControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        lookControl = new LookControl(this);
        sensing = new Sensing(this);
        navigation = createNavigation(level);
        if (level != null && !level.isClientSide) registerGoals();
    }

    /**
     * Vanilla also adds attack knockback here; this stub adds only follow range on top of the
     * living attributes.
     */
    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }

    protected void registerGoals() {}

    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }

    public PathNavigation getNavigation() { return navigation; }

    public LookControl getLookControl() { return lookControl; }

    public Sensing getSensing() { return sensing; }

    @Nullable public LivingEntity getTarget() { return target; }

    public void setTarget(@Nullable LivingEntity target) { this.target = target; }

    public int getMaxHeadXRot() { return 40; }

    /** Path costs feed a path search; the straight walk here has none, so they are not kept. */
    public void setPathfindingMalus(PathType type, float malus) {}

    public void setPersistenceRequired() { persistenceRequired = true; }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }

    public boolean requiresCustomPersistence() { return false; }

    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) { return true; }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
        return spawnData;
    }

    @Nullable protected SoundEvent getAmbientSound() { return null; }

    /**
     * Empty in this stub, while vanilla plays the sound from getAmbientSound when that is not
     * null.
     */
    public void playAmbientSound() {}

    /** A player's use of a hand on this mob. */
    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public void aiStep() {
        if (!level().isClientSide && !isDeadOrDying()) {
            targetSelector.tick();
            goalSelector.tick();
            navigation.tick();
            lookControl.tick();
        }
        super.aiStep();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
