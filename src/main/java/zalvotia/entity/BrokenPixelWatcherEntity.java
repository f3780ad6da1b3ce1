/*
 * Runs a hostile mob built on class_1548 that haunts the nearest player within 32 blocks. It
 * stares from the edge of the player's view, slips behind them, vanishes when looked at, plays
 * sounds and particles, drops short-lived blocks and sometimes builds small structures with signs.
 * method_6007 is the only per-tick entry point; on the server side it advances the shared timers
 * and cooldowns and then calls each handle/maybe method, each of which rolls the entity's random
 * source against its own chance. Blocks placed one at a time are recorded in tempPlacements and
 * reverted by tickTempPlacements when their countdown ends. How often structures appear depends on
 * weirdnessLevel, which rises with world time.
 */
package zalvotia.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8242;

public class BrokenPixelWatcherEntity extends class_1548 {
    /**
     * Ticks since the current stare began; handleWatchingBehavior zeroes it when a stare starts
     * and when it ends after passing 220.
     */
    private int watchingTimer = 0;
    /**
     * Builds up by one per tick while the player looks straight at the entity and drops by one per
     * tick otherwise, never below zero; vanishWithEffect runs once it passes 40.
     */
    private int fadeTimer = 0;
    private boolean isWatching = false;
    /**
     * Holds the player captured when a stare starts, so the stare keeps following that player even
     * if another player later becomes the nearest; null whenever isWatching is false.
     */
    private class_1657 watchedPlayer = null;
    private int coldBreathTimer = 0;
    private int footprintTimer = 0;
    /**
     * Counts up every server tick, with or without a player nearby; maybePlayScarySounds compares
     * it with a freshly rolled threshold and resets it to zero when a sound plays.
     */
    private int soundTimer = 0;
    /**
     * Zero means a jumpscare may fire; doJumpscare sets it to 200 and method_6007 counts it back
     * down one per tick.
     */
    private int jumpscareCooldown = 0;
    private int stalkTimer = 0;
    // Structure spawn scheduling
    private int structureCooldown = 2000; // ticks until next structure attempt
    private int weirdnessLevel = 1;        // 1..3, increases over time
    /**
     * A value of -1 means no world time has been recorded yet; the first call to
     * updateWeirdnessLevel stores the current time, so the first increase comes more than 6000
     * ticks after that call rather than at once.
     */
    private long lastWeirdnessUpdate = -1;

    // Temporary placements tracking
    private static class TempPlacement {
        final class_2338 pos;
        /**
         * The block state that was in the cell before placement; because placement only happens
         * into air, this is the air state, and restoring it clears the cell again.
         */
        final class_2680 previous;
        /**
         * Compared by identity with the live state when the countdown ends, so a block that a
         * player or the world has changed in the meantime is left alone.
         */
        final class_2680 placed;
        /**
         * Decremented once per tick by tickTempPlacements; when it reaches zero the entry is
         * resolved and removed.
         */
        int ticksRemaining;
        TempPlacement(class_2338 pos, class_2680 previous, class_2680 placed, int ticksRemaining) {
            this.pos = pos;
            this.previous = previous;
            this.placed = placed;
            this.ticksRemaining = ticksRemaining;
        }
    }
    /**
     * Filled only by maybePlaceTemporaryBlock and emptied only by tickTempPlacements, which
     * removes entries through the iterator while walking the list.
     */
    private final List<TempPlacement> tempPlacements = new ArrayList<>();

    // Fake sign message options
    private static final List<String[]> SIGN_MESSAGES = List.of(
            new String[]{"We", "kill", "u", ""},
            new String[]{"I", "SEE", "YOU", ""},
            new String[]{"DON'T", "TURN", "AROUND", ""},
            new String[]{"HE", "WAITS", "INSIDE", ""},
            new String[]{"IT'S", "MY", "WORLD", ""}
    );

    public BrokenPixelWatcherEntity(class_1299<? extends BrokenPixelWatcherEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(false);
        this.field_6194 = 15; // Drops some XP
    }

    @Override
    protected void method_5959() {
        // The parent's goal setup must run first, because the two clears that follow rely on
        // removing everything it registered; goals added before super would be wiped as well.
        super.method_5959();
        // Remove all creeper goals
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);

        // Only basic movement goals
        this.field_6201.method_6277(1, new class_1394(this, 0.6));
        this.field_6201.method_6277(2, new class_1361(this, class_1657.class, 28.0f));
        this.field_6201.method_6277(3, new class_1376(this));

        // Only target players
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Starts from the generic class_1308 attribute builder rather than the parent's, then
     * overrides six attributes, such as 24 for field_23716 and 40 for field_23717, and returns the
     * builder unbuilt.
     */
    public static class_5132.class_5133 createBrokenPixelWatcherAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 24.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23720, 0.35)
                .method_26868(class_5134.field_52450, 32.0)
                .method_26868(class_5134.field_23717, 40.0)
                .method_26868(class_5134.field_23718, 0.8);
    }

    public void preventExplosion() {
    }

    @Override
    public void method_6007() {
        // The parent's per-tick update runs first, so everything below layers the haunting
        // behaviour on top of normal movement.
        super.method_6007();

        // Everything below runs only when field_9236 is false, that is, on the logical server,
        // where block changes, particles sent through class_3218 and sounds are authoritative.
        if (!this.method_37908().field_9236) {
            // The nearest player within 32 blocks is looked up once per tick and shared by every
            // behaviour below; when it is null none of those behaviours run, but timers and
            // temporary blocks still advance.
            class_1657 nearestPlayer = this.method_37908().method_18460(this, 32.0);

            // Cleanup expired temporary placements
            tickTempPlacements();

            // Cooldowns
            if (jumpscareCooldown > 0) jumpscareCooldown--;
            // Counts down even while no player is near, so a structure can be due the moment a
            // player comes into range; updateWeirdnessLevel may also change it.
            if (structureCooldown > 0) structureCooldown--;
            soundTimer++;
            stalkTimer++;

            // Adjust "weirdness" over long sessions
            updateWeirdnessLevel();

            // The order matters: a stare may reposition the entity first, and the vanish and stalk
            // checks then measure angles from that new position in the same tick.
            if (nearestPlayer != null) {
                handleWatchingBehavior(nearestPlayer);
                createAtmosphericEffects(nearestPlayer);
                handleVanishingBehavior(nearestPlayer);

                // Unnerving behaviors
                handleStalking(nearestPlayer);
                maybePlayScarySounds(nearestPlayer);
                maybeFakeDestruction(nearestPlayer);
                maybePlaceTemporaryBlock(nearestPlayer);
                maybeBuildWeirdStructure(nearestPlayer);
            }

            coldBreathTimer++;
            // Every 60 ticks, about three seconds at 20 ticks per second, regardless of whether a
            // player is near.
            if (coldBreathTimer >= 60) {
                createColdBreathEffect();
                coldBreathTimer = 0;
            }

            // Footprint effect occasionally
            footprintTimer++;
            // Once the counter reaches 80 it keeps rising until a 30% roll succeeds, so footprints
            // appear on average a few ticks after the 80th tick rather than exactly on it.
            if (footprintTimer >= 80 && this.field_5974.method_43057() < 0.3f) {
                createFootprints();
                footprintTimer = 0;
            }
        }
    }

    private void updateWeirdnessLevel() {
        // Measured in world time, so the levels advance with game time rather than with how long
        // this entity has been alive.
        long t = this.method_37908().method_8510();
        if (lastWeirdnessUpdate < 0) lastWeirdnessUpdate = t;
        long dt = t - lastWeirdnessUpdate;
        // Time has to pass 6000 ticks after the last step, so each level needs more than five
        // minutes; from level 1, two steps reach the cap of 3. The cooldown change below lowers a
        // pending cooldown by 200 but never leaves it under 400: at 2000 it becomes 1800, while at
        // 0 it becomes 400.
        if (dt > 6000) { // ~5 minutes of game time
            lastWeirdnessUpdate = t;
            // Increase weirdness progressively; cap at 3
            weirdnessLevel = Math.min(3, weirdnessLevel + 1);
            // Slightly reduce structure cooldowns to be more frequent over time
            structureCooldown = Math.max(400, structureCooldown - 200);
        }
    }

    private void handleStalking(class_1657 player) {
        double dist = this.method_5739(player);
        class_243 playerLook = player.method_5828(1.0F).method_1029();
        class_243 toEntity = this.method_19538().method_1020(player.method_19538()).method_1029();
        // Both vectors are unit length, so the dot product is the cosine of the angle between the
        // player's view and the direction to the entity. 1 means dead ahead; below 0.2 means more
        // than about 78 degrees off; below 0 means behind the player's sideways plane.
        double dot = playerLook.method_1026(toEntity);

        // If the player isn't looking at it, there's a slim chance to reposition behind them
        if (dot < 0.2 && dist > 5.0 && dist < 24.0 && this.field_5974.method_43057() < 0.08f) {
            // Runs only while the entity is outside the player's view cone and between 5 and 24
            // blocks away, with an 8% roll per tick, so the entity hops behind the player within a
            // second or two of being ignored.
            teleportBehindPlayer(player, 4.0);
        }

        // Jumpscare if close and player faces away
        if (dot < 0.0 && dist < 10.0 && jumpscareCooldown == 0 && this.field_5974.method_43057() < 0.03f) {
            // Needs the entity behind the player and within 10 blocks, a cooldown at zero and a 3%
            // roll; doJumpscare then starts a 200-tick cooldown.
            doJumpscare(player);
        }
    }

    private void maybePlayScarySounds(class_1657 player) {
        // The threshold is rolled again on every tick as 90 plus 0..89. No sound plays before 90
        // ticks, one is certain by 179, and in between each tick has a growing chance.
        if (soundTimer < 90 + this.field_5974.method_43048(90)) return;
        soundTimer = 0;

        // Volume falls in 0.45..0.80 and the shared pitch in 0.6..1.4; some cases scale the volume
        // down or use their own pitch.
        float vol = 0.45f + this.field_5974.method_43057() * 0.35f;
        float pitch = 0.6f + this.field_5974.method_43057() * 0.8f;

        // The roll gives 0..5; values 0 to 4 pick the named cases and 5 falls to default, so each
        // of the six sounds has equal odds. All of them play at the player's position, not the
        // entity's.
        switch (this.field_5974.method_43048(6)) {
            case 0 -> this.method_37908().method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14564, class_3419.field_15256, vol, pitch);
            case 1 -> this.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14967, class_3419.field_15251, vol * 0.9f, 0.4f + this.field_5974.method_43057() * 0.3f);
            case 2 -> this.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14813, class_3419.field_15251, vol, 0.7f);
            case 3 -> this.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_43154, class_3419.field_15256, vol * 0.5f, 0.5f + this.field_5974.method_43057());
            case 4 -> this.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38068, class_3419.field_15256, vol * 0.6f, 0.7f);
            default -> this.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15203, class_3419.field_15251, vol * 0.7f, 0.6f);
        }
    }

    private void maybeFakeDestruction(class_1657 player) {
        // A 2% roll per tick; only particles and a sound are produced, and the block at pos is
        // never read or changed.
        if (this.field_5974.method_43057() < 0.02f && this.method_37908() instanceof class_3218 serverWorld) {
            class_2338 pos = randomNearbyGroundPos(player);
            class_2680 state = class_2246.field_10340.method_9564();
            // Twelve block particles built from the class_2246.field_10340 default state, spread
            // ±0.4/±0.3/±0.4 around a point 0.8 above the base of the surface cell.
            serverWorld.method_65096(new class_2388(class_2398.field_11217, state),
                    pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5,
                    12, 0.4, 0.3, 0.4, 0.08);
            this.method_37908().method_8396(null, pos, class_3417.field_15026, class_3419.field_15245, 0.8f, 0.6f + this.field_5974.method_43057() * 0.4f);
        }
    }

    private void maybePlaceTemporaryBlock(class_1657 player) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;
        // Respect gamerule to allow block placement/destruction by entities
        if (!serverWorld.method_64395().method_8355(class_1928.field_19388)) return;
        // A 1% roll per tick, so roughly one attempt every 100 ticks while a player is near and
        // the gamerule allows it.
        if (this.field_5974.method_43057() < 0.01f) { // low chance per tick
            class_2338 placePos = randomNearbyGroundPos(player);
            // Only place into air
            if (this.method_37908().method_22347(placePos)) {
                // pick a benign, temporary block
                class_2680 toPlace;
                int choice = this.field_5974.method_43048(4);
                if (choice == 0) toPlace = class_2246.field_10343.method_9564();
                else if (choice == 1) toPlace = class_2246.field_10147.method_9564();
                else if (choice == 2) toPlace = class_2246.field_27099.method_9564();
                else toPlace = class_2246.field_10523.method_9564();

                // Read before the write so the entry can restore it; since the cell was just
                // confirmed as air, this is the air state.
                class_2680 prev = this.method_37908().method_8320(placePos);
                if (this.method_37908().method_8501(placePos, toPlace)) {
                    // Recorded only if the write reported success, so a refused placement leaves
                    // nothing to revert; 20 × 15 gives 300 ticks.
                    tempPlacements.add(new TempPlacement(placePos.method_10062(), prev, toPlace, 20 * 15)); // ~15s
                    this.method_37908().method_8396(null, placePos, class_3417.field_26958, class_3419.field_15245, 0.6f, 0.8f + this.field_5974.method_43057() * 0.4f);
                }
            }
        }
    }

    private void maybeBuildWeirdStructure(class_1657 player) {
        // Block edits are skipped entirely in a non-server world or when the gamerule checked on
        // the next line is off, and in those cases the cooldown is not restarted.
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;
        if (!serverWorld.method_64395().method_8355(class_1928.field_19388)) return;
        // The cooldown is counted down in method_6007 and may be shortened by
        // updateWeirdnessLevel.
        if (structureCooldown > 0) return;

        // Higher weirdness shortens the cooldown between structures
        int baseCd = switch (weirdnessLevel) {
            // The new cooldown is restarted before anything is built, so a structure that places
            // nothing because its cells are occupied still uses up this slot.
            case 1 -> 20 * 180;   // ~3 min
            case 2 -> 20 * 120;   // ~2 min
            default -> 20 * 60;   // ~1 min
        };
        // At level 1 this yields 3600..4199 ticks, at level 2 2400..2999 and at level 3
        // 1200..1799.
        structureCooldown = baseCd + this.field_5974.method_43048(20 * 30); // randomize up to +30s

        // The base is at least ten blocks from the player's cell by Manhattan distance, so
        // structures appear away from the player rather than on top of them.
        class_2338 base = randomFartherGroundPos(player);

        // Choose a variant
        int variant = this.field_5974.method_43048(weirdnessLevel >= 3 ? 3 : 2); // more variants later
        // Below level 3 the roll is 0 or 1, so only the totem and ritual layouts occur; the shack
        // becomes possible only at level 3.
        switch (variant) {
            case 0 -> buildTotemStructure(base);
            case 1 -> buildRitualStructure(base);
            default -> buildAbandonedShack(base);
        }
    }

    private void buildTotemStructure(class_2338 base) {
        class_3218 serverWorld = (class_3218) this.method_37908();
        // A fair coin picks one of two pillar materials, and the same block is used for all three
        // pillar cells.
        class_2680 core = this.field_5974.method_43056() ? class_2246.field_23869.method_9564() : class_2246.field_22423.method_9564();

        // Totem
        placeIfAir(base, core);
        // The pillar fills base, base+1 and base+2, with the cap at base+3; each cell is filled
        // only if it is air, so an obstruction leaves a gap instead of replacing anything.
        placeIfAir(base.method_10084(), core);
        placeIfAir(base.method_10086(2), core);
        // Cap
        placeIfAir(base.method_10086(3), class_2246.field_22110.method_9564());

        // Dramatic side stands
        placeIfAir(base.method_10069(1, 1, 0), class_2246.field_10343.method_9564());
        // The four blocks sit one level up on the cardinal neighbours, surrounding the pillar's
        // middle block.
        placeIfAir(base.method_10069(-1, 1, 0), class_2246.field_10343.method_9564());
        placeIfAir(base.method_10069(0, 1, 1), class_2246.field_10343.method_9564());
        placeIfAir(base.method_10069(0, 1, -1), class_2246.field_10343.method_9564());

        // Fake sign with threat text directed to player
        class_2338 signPos = base.method_10069(0, 1, -2);
        // The sign goes two blocks toward -z, beside the -z stand, and always shows the first of
        // the SIGN_MESSAGES entries.
        placeSignWithMessage(signPos, new String[]{"We", "kill", "u", ""});

        // Warning sounds
        serverWorld.method_8396(null, base, class_3417.field_38068, class_3419.field_15256, 0.9f, 0.7f);
    }

    private void buildRitualStructure(class_2338 base) {
        class_3218 serverWorld = (class_3218) this.method_37908();
        // Ring around a center altar
        // Layout a 5x5 floor ring
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // A cell is part of the ring if its Manhattan distance is 2 or its larger axis
                // offset is 2. That covers the 16 border cells of the 5×5 plus the four diagonals
                // (±1,±1), leaving only the centre and its four direct neighbours empty.
                int manhattan = Math.abs(dx) + Math.abs(dz);
                class_2338 pos = base.method_10069(dx, 0, dz);
                if (manhattan == 2 || Math.max(Math.abs(dx), Math.abs(dz)) == 2) {
                    // ring
                    placeIfAir(pos, class_2246.field_29222.method_9564());
                }
            }
        }
        // Center altar
        placeIfAir(base, class_2246.field_22090.method_9564());
        // The altar is two blocks high: one at base and one directly above it.
        placeIfAir(base.method_10084(), class_2246.field_22089.method_9564());
        // Markers on the ring corners
        placeIfAir(base.method_10069(2, 0, 2).method_10084(), class_2246.field_27099.method_9564());
        // The four markers sit one level above the ring's corner cells at (±2, ±2).
        placeIfAir(base.method_10069(-2, 0, 2).method_10084(), class_2246.field_27099.method_9564());
        placeIfAir(base.method_10069(2, 0, -2).method_10084(), class_2246.field_27099.method_9564());
        placeIfAir(base.method_10069(-2, 0, -2).method_10084(), class_2246.field_27099.method_9564());
        // Scatter some blocks around on solid ground
        for (int i = 0; i < 8; i++) {
            // Eight attempts at random offsets of -3..3 on x and z, one level above base;
            // duplicates are possible, and a repeat only fails the air check.
            class_2338 rp = base.method_10069(this.field_5974.method_43048(7) - 3, 1, this.field_5974.method_43048(7) - 3);
            // A block is placed only where the cell beneath passes the method_26216 test, so
            // scatter blocks are not left floating over gaps.
            if (this.method_37908().method_8320(rp.method_10074()).method_26216()) {
                placeIfAir(rp, class_2246.field_10091.method_9564());
            }
        }
        // Fake sign behind circle
        placeSignWithMessage(base.method_10069(0, 1, -3), SIGN_MESSAGES.get(this.field_5974.method_43048(SIGN_MESSAGES.size())));
        // The sign at (0, 1, -3) sits just outside the ring's -z edge and uses a random entry from
        // SIGN_MESSAGES.
        serverWorld.method_8396(null, base, class_3417.field_43154, class_3419.field_15245, 0.8f, 0.5f + this.field_5974.method_43057() * 0.4f);
    }

    private void buildAbandonedShack(class_2338 base) {
        class_3218 serverWorld = (class_3218) this.method_37908();
        // Small 5x5 shack with broken walls
        int w = 5;
        // With w = 5 the loops run from -2 to 2 on each axis, because w / 2 is integer division,
        // giving a 5×5 footprint; h = 3 gives wall rows y = 0, 1 and 2.
        int h = 3;
        // The floor goes one level below base, into the ground, and uses placeIfReplaceable so it
        // can overwrite cells whose block counts as replaceable, not only air.
        for (int x = -w / 2; x <= w / 2; x++) {
            for (int z = -w / 2; z <= w / 2; z++) {
                // Floor
                placeIfReplaceable(base.method_10069(x, -1, z), class_2246.field_29222.method_9564());
            }
        }
        // Walls
        for (int y = 0; y < h; y++) {
            for (int x = -w / 2; x <= w / 2; x++) {
                for (int z = -w / 2; z <= w / 2; z++) {
                    // Edge cells are the 16 cells on the footprint's border; interior cells get no
                    // wall.
                    boolean edge = (x == -w / 2 || x == w / 2 || z == -w / 2 || z == w / 2);
                    // In rows above the bottom, each edge cell has a 12% chance of being left
                    // open; the bottom row has no holes.
                    if (edge && !(this.field_5974.method_43057() < 0.12f && y > 0)) { // punch holes
                        class_2680 wall = this.field_5974.method_43056() ? class_2246.field_28900.method_9564() : class_2246.field_29222.method_9564();
                        // Occasionally put a different block to feel abandoned
                        if (y == 1 && (Math.abs(x) == w / 2 || Math.abs(z) == w / 2) && this.field_5974.method_43057() < 0.5f) {
                            // Every edge cell already has |x| or |z| equal to 2, so in row y = 1
                            // this branch reduces to a 50% roll, and about half of that row uses
                            // the alternate block.
                            placeIfAir(base.method_10069(x, y, z), class_2246.field_27115.method_9564());
                        } else {
                            placeIfAir(base.method_10069(x, y, z), wall);
                        }
                    }
                }
            }
        }
        // Roof
        for (int x = -w / 2; x <= w / 2; x++) {
            for (int z = -w / 2; z <= w / 2; z++) {
                // The roof sits at y = h, directly on top of the third wall row, and covers all 25
                // cells.
                placeIfAir(base.method_10069(x, h, z), class_2246.field_10071.method_9564());
            }
        }
        // Items or clutter inside
        placeIfAir(base.method_10069(0, 0, 0), class_2246.field_10343.method_9564());
        // The clutter is placed at floor level inside the walls; placeIfAir skips any cell the
        // wall loop has already filled.
        placeIfAir(base.method_10069(1, 0, 1), class_2246.field_10343.method_9564());
        placeIfAir(base.method_10069(-1, 0, -1), class_2246.field_10343.method_9564());
        placeIfAir(base.method_10069(0, 0, 2), class_2246.field_27099.method_9564());

        // Fake sign outside the shack
        placeSignWithMessage(base.method_10069(0, 1, -(w / 2 + 1)), new String[]{"WELCOME", "IN MY", "WORLD", ""});
        // Sounds of abandonment
        serverWorld.method_8396(null, base, class_3417.field_15203, class_3419.field_15256, 0.8f, 0.7f);
    }

    /**
     * The write happens only if the cell is air, so existing blocks, including earlier parts of
     * the same structure, are never overwritten; flag 3 is passed to the world's block write.
     */
    private void placeIfAir(class_2338 pos, class_2680 state) {
        if (this.method_37908().method_22347(pos)) {
            this.method_37908().method_8652(pos, state, 3);
        }
    }

    private void placeIfReplaceable(class_2338 pos, class_2680 state) {
        class_2680 curr = this.method_37908().method_8320(pos);
        // The test looks at the default state of the current block rather than its live state, and
        // air is accepted directly.
        if (curr.method_26215() || curr.method_26204().method_9564().method_45474()) {
            this.method_37908().method_8652(pos, state, 3);
        }
    }

    private void placeSignWithMessage(class_2338 pos, String[] lines) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;
        class_2680 sign = class_2246.field_10121.method_9564();
        // If the sign state has the field_12532 property, it is set to a random value 0..15 so
        // each sign faces a random direction.
        if (sign.method_28498(class_2741.field_12532)) {
            sign = sign.method_11657(class_2741.field_12532, this.field_5974.method_43048(16));
        }
        // The state is prepared first, but nothing is written unless the target cell is air.
        if (!(serverWorld.method_22347(pos))) {
            // If occupied, do nothing to avoid breaking other builds
            return;
        }
        serverWorld.method_8652(pos, sign, 3);
        // The text lives on the block entity, so it can only be edited after the block itself
        // exists; if the block entity is not a class_2625, the sign stays blank.
        class_2586 be = serverWorld.method_8321(pos);
        if (be instanceof class_2625 sbe) {
            boolean front = true;
            class_8242 current = sbe.method_49843(front);
            // Always writes all four lines and fills missing ones with empty text, so shorter
            // arrays leave no stale lines; the same text is passed for both message arguments.
            for (int i = 0; i < 4; i++) {
                String text = i < lines.length ? lines[i] : "";
                current = current.method_49858(i, class_2561.method_43470(text), class_2561.method_43470(text));
            }
            // The edited text is stored back on the front side, the block entity is marked
            // changed, and a block update with the unchanged state follows so the new text is
            // propagated.
            sbe.method_49840(current, front);
            sbe.method_5431();
            serverWorld.method_8413(pos, sign, sign, 3);
        }
    }

    private class_2338 randomNearbyGroundPos(class_1657 player) {
        // nextInt(9) - 4 gives -4..4, which already lies inside the ±6 clamp, so the offset passes
        // through unchanged; the result is within four blocks of the player on each axis.
        int dx = class_3532.method_15340(this.field_5974.method_43048(9) - 4, -6, 6);
        int dz = class_3532.method_15340(this.field_5974.method_43048(9) - 4, -6, 6);
        class_2338 p = player.method_24515().method_10069(dx, 0, dz);
        // Only x and z of p matter for the final height; the heightmap lookup returns the surface
        // position of that column.
        return this.method_37908().method_8598(class_2902.class_2903.field_13202, p);
    }

    private class_2338 randomFartherGroundPos(class_1657 player) {
        // Each offset starts in -8..8; if the Manhattan distance is under 10, both are pushed 8
        // further from zero, with zero counting as positive. For example, (3, -2) has distance 5
        // and becomes (11, -10), and (0, 0) becomes (8, 8). Every returned column is therefore at
        // least 10 blocks from the player by Manhattan distance.
        int dx = this.field_5974.method_43048(17) - 8;
        int dz = this.field_5974.method_43048(17) - 8;
        if (Math.abs(dx) + Math.abs(dz) < 10) {
            dx += (dx >= 0 ? 1 : -1) * 8;
            dz += (dz >= 0 ? 1 : -1) * 8;
        }
        class_2338 p = player.method_24515().method_10069(dx, 0, dz);
        return this.method_37908().method_8598(class_2902.class_2903.field_13202, p);
    }

    private void tickTempPlacements() {
        // Outside a class_3218 world the countdowns do not advance at all, so entries only expire
        // on the server.
        if (!(this.method_37908() instanceof class_3218)) return;
        Iterator<TempPlacement> it = tempPlacements.iterator();
        while (it.hasNext()) {
            TempPlacement t = it.next();
            t.ticksRemaining--;
            // An entry is removed once its time is up whether or not the block was restored, so
            // every entry resolves exactly once.
            if (t.ticksRemaining <= 0) {
                // restore previous state, unless the placed block has since been replaced
                if (this.method_37908().method_8320(t.pos) == t.placed) {
                    this.method_37908().method_8501(t.pos, t.previous);
                }
                it.remove();
            }
        }
    }

    private void teleportBehindPlayer(class_1657 player, double dist) {
        class_243 look = player.method_5828(1.0F).method_1029();
        // The point lies dist blocks opposite the view direction, with up to ±0.5 random jitter on
        // x and z. The look vector includes pitch, so a player looking steeply up or down has
        // small x/z components and the point lands close to the player; looking straight down, it
        // falls almost on them.
        double newX = player.method_23317() - look.field_1352 * dist + (this.field_5974.method_43058() - 0.5) * 1.0;
        double newZ = player.method_23321() - look.field_1350 * dist + (this.field_5974.method_43058() - 0.5) * 1.0;
        double newY = player.method_23318();

        class_2338 targetPos = class_2338.method_49637(newX, newY, newZ);
        // The height is taken from the column's surface, not from the player's y, so the entity
        // lands on top of the ground rather than inside it.
        class_2338 groundPos = this.method_37908().method_8598(class_2902.class_2903.field_13202, targetPos);
        this.method_6082(groundPos.method_10263() + 0.5, groundPos.method_10264(), groundPos.method_10260() + 0.5, false);
        // The sound plays at the entity's new position, after the move.
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14879, this.method_5634(), 0.25f, 0.6f);
    }

    private void doJumpscare(class_1657 player) {
        // Snap to player's blind spot behind them
        teleportBehindPlayer(player, 2.6);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 20, 0.5, 0.8, 0.5, 0.05);
            serverWorld.method_65096(class_2398.field_11233, this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 8, 0.3, 0.2, 0.3, 0.04);
        }
        this.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14958, class_3419.field_15251, 0.9f, 0.6f + this.field_5974.method_43057() * 0.3f);
        // Brief debuffs on the player
        player.method_6092(new class_1293(class_1294.field_38092, 60, 0));
        player.method_6092(new class_1293(class_1294.field_5909, 60, 1));
        player.method_6092(new class_1293(class_1294.field_5916, 60, 0));
        // 200 ticks, about ten seconds, before handleStalking can trigger another jumpscare.
        jumpscareCooldown = 200; // Prevent spam
    }

    private void handleWatchingBehavior(class_1657 player) {
        // Sometimes start watching from the edge of vision
        if (!isWatching && this.field_5974.method_43057() < 0.05f) {
            // A 5% roll per tick while not staring; the entity is moved only once, at the start of
            // a stare.
            isWatching = true;
            watchedPlayer = player;
            watchingTimer = 0;

            // Position the entity out of normal view
            positionAtEdgeOfVision(player);
        }

        // The stare continues on later ticks even if the nearest player has changed, because it
        // follows the stored watchedPlayer.
        if (isWatching && watchedPlayer != null) {
            watchingTimer++;

            // Look directly at the player (unnatural)
            this.method_5988().method_6226(watchedPlayer, 40.0F, 40.0F);

            // After watching for a while, stop watching
            if (watchingTimer > 220) {
                // The stare lasts 221 ticks, then all three fields are cleared so a new stare can
                // start on a later roll.
                isWatching = false;
                watchedPlayer = null;
                watchingTimer = 0;
            }
        }
    }

    private void handleVanishingBehavior(class_1657 player) {
        class_243 playerLook = player.method_5828(1.0F).method_1029();
        class_243 toEntity = this.method_19538().method_1020(player.method_19538()).method_1029();
        double dotProduct = playerLook.method_1026(toEntity);

        // Only vanish when looked at AND the player can see it
        if (dotProduct > 0.7 && player.method_6057(this)) {
            // Counts only while the entity is within about 45 degrees of the player's view
            // direction and in their line of sight.
            fadeTimer++;
            // Fires on the 41st qualifying tick, about two seconds of being watched, counting any
            // build-up left over from earlier glances.
            if (fadeTimer > 40) { // Only vanish if watched for 2 seconds
                vanishWithEffect();
                fadeTimer = 0;
            }
        } else {
            // Looking away drains the counter slowly instead of resetting it: 30 ticks watched
            // then 10 away leaves 20, so only 21 more watched ticks are needed.
            fadeTimer = Math.max(0, fadeTimer - 1);
        }
    }

    private void positionAtEdgeOfVision(class_1657 player) {
        // Position entity at the very edge of player's peripheral vision
        class_243 playerPos = player.method_19538();
        class_243 playerLook = player.method_5828(1.0F);

        // Calculate a position that's to the side but out of normal view
        double angle = Math.atan2(playerLook.field_1350, playerLook.field_1352) + (Math.PI / 2); // 90 degrees to side
        // The base angle is the view's horizontal heading plus 90 degrees; the coin flip swings it
        // by 180 degrees to the other side, so the entity ends up square to the left or right of
        // the player.
        if (this.field_5974.method_43056()) angle -= Math.PI; // Random side

        // The entity is placed 9 to 14 blocks away horizontally.
        double distance = 9.0 + this.field_5974.method_43058() * 5.0;
        double newX = playerPos.field_1352 + Math.cos(angle) * distance;
        double newZ = playerPos.field_1350 + Math.sin(angle) * distance;
        // This vertical jitter only affects the y of the block position passed to the heightmap
        // lookup, which then sets the final height from the column surface.
        double newY = playerPos.field_1351 + (this.field_5974.method_43058() - 0.5) * 3.0;

        // Find valid ground position
        class_2338 targetPos = class_2338.method_49637(newX, newY, newZ);
        class_2338 groundPos = this.method_37908().method_8598(class_2902.class_2903.field_13202, targetPos);

        // Centres the entity on the surface cell; the false argument is passed through to
        // method_6082 unchanged.
        this.method_6082(groundPos.method_10263() + 0.5, groundPos.method_10264(), groundPos.method_10260() + 0.5, false);
    }

    private void createAtmosphericEffects(class_1657 player) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;

        // Scattered disturbing effects
        if (this.field_5974.method_43057() < 0.12f) {
            // A 12% roll per tick spawns a single particle within ±1 block horizontally and 0..2
            // blocks above the entity's feet.
            double x = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 2.0;
            double y = this.method_23318() + this.field_5974.method_43058() * 2.0;
            double z = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 2.0;

            serverWorld.method_65096(class_2398.field_11251, x, y, z, 1, 0, 0, 0, 0.01);
        }

        // Occasional flicker effect
        if (this.field_5974.method_43057() < 0.05f) {
            // A 5% roll per tick; flickerNearbyTorches only spawns particles around the entity and
            // reads or changes no blocks.
            flickerNearbyTorches();
        }
    }

    private void createColdBreathEffect() {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;

        // Simulate cold breath in the direction the entity is "looking"
        class_243 lookDir = this.method_5828(1.0F);
        double startX = this.method_23317() + lookDir.field_1352 * 0.5;
        // Starts 0.2 below eye height and half a block along the view direction.
        double startY = this.method_23318() + this.method_5751() - 0.2;
        double startZ = this.method_23321() + lookDir.field_1350 * 0.5;

        // With a count of 5, the three offset arguments act as the spread, so scaling x and z by
        // the view direction stretches the puff along the line of sight, with a slight downward
        // spread.
        serverWorld.method_65096(class_2398.field_46911, startX, startY, startZ,
                5, lookDir.field_1352 * 0.2, -0.05, lookDir.field_1350 * 0.2, 0.02);
    }

    private void createFootprints() {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;

        // Uses the cell beneath the entity's feet, and the y + 1.0 puts the particles on that
        // cell's top face, at ground level.
        class_2338 pos = this.method_24515().method_10074();
        serverWorld.method_65096(class_2398.field_11233, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                3, 0.3, 0.1, 0.3, 0.01);
    }

    private void flickerNearbyTorches() {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;

        // Create particles around the entity to simulate flickering
        serverWorld.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                8, 1.5, 1.0, 1.5, 0.02);
    }

    private void vanishWithEffect() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Particles and the sound mark where the entity was; after that it moves, so the next
            // frame shows it elsewhere.
            serverWorld.method_65096(class_2398.field_11237, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    10, 0.5, 1.0, 0.5, 0.1);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14879,
                    this.method_5634(), 0.3f, 0.5f);

            // Reposition to a new spot when it vanishes
            class_1657 nearestPlayer = this.method_37908().method_18460(this, 32.0);
            // Moves beside whichever player is now nearest within 32 blocks, not necessarily the
            // one who was staring; if none is found, the entity stays where it is.
            if (nearestPlayer != null) {
                positionAtEdgeOfVision(nearestPlayer);
            }
        }

        // Don't actually remove the entity - just reset watching state
        this.isWatching = false;
        // The entity is never removed. Clearing the stare lets a new one start on a later roll,
        // while handleVanishingBehavior resets fadeTimer after this returns.
        this.watchedPlayer = null;
    }

    @Override
    protected boolean method_27071() {
        // Overrides the inherited boolean hook to return false unconditionally.
        return false;
    }

    @Override
    protected class_3414 method_5994() {
        return null; // Silent
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        // Returns class_3417.field_14797 for every damage source; the source argument is not
        // consulted.
        return class_3417.field_14797; // Weird hurt sound
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14608; // Weird death sound
    }
}
