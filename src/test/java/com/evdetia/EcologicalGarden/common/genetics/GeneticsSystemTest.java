/*
 * Checks the genetics rules without a running game, using seeded Random values so each run
 * repeats. With mutation off, each child gene is copied from a parent: the first from the mother,
 * the second from the father. With mutation at 1, some genes take new values but stay inside each
 * gene type's min-max range. A genome converted to NBT and back keeps every gene pair and
 * phenotype value.
 */
package com.evdetia.EcologicalGarden.common.genetics;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.Test;

class GeneticsSystemTest {
    /**
     * Both gene values of a pair as a list, so that one value can be checked with contains.
     */
    private static List<Float> values(Gene[] pair) { return List.of(pair[0].getValue(), pair[1].getValue()); }

    @Test
    void offspringTakesOneGeneFromEachParent() {
        Random random = new Random(7);
        Genome mother = Genome.createRandomGenome(random), father = Genome.createRandomGenome(random);
        for (int i = 0; i < 20; i++) {
            // A mutation rate of 0 allows no new values, so each gene must equal one of the two
            // values of the matching parent.
            Genome child = GeneticsSystem.createOffspringGenome(mother, father, random, 0f);
            for (GeneType type : GeneType.values()) {
                Gene[] pair = child.getGenePair(type);
                assertTrue(values(mother.getGenePair(type)).contains(pair[0].getValue()), type + " first gene from the mother");
                assertTrue(values(father.getGenePair(type)).contains(pair[1].getValue()), type + " second gene from the father");
            }
        }
    }

    @Test
    void mutationChangesGenesWithinTheirRange() {
        Random random = new Random(11);
        Genome mother = Genome.createRandomGenome(random), father = Genome.createRandomGenome(random);
        // At rate 1 the range check must still hold for every gene of the child.
        Genome child = GeneticsSystem.createOffspringGenome(mother, father, random, 1f);
        int changed = 0;
        for (GeneType type : GeneType.values()) {
            for (Gene gene : child.getGenePair(type)) {
                assertTrue(gene.getValue() >= type.getMinValue() && gene.getValue() <= type.getMaxValue());
                // A gene counts as changed only when its value matches neither parent's values for
                // that type, so a mutated value that happens to equal a parent's goes uncounted.
                if (!values(mother.getGenePair(type)).contains(gene.getValue()) && !values(father.getGenePair(type)).contains(gene.getValue())) changed++;
            }
        }
        assertTrue(changed > 0, "a mutation rate of 1 changes genes");
    }

    @Test
    void genomeSurvivesNbt() {
        Genome genome = Genome.createRandomGenome(new Random(3));
        Genome back = Genome.fromNBT(genome.toNBT());
        for (GeneType type : GeneType.values()) {
            assertEquals(values(genome.getGenePair(type)), values(back.getGenePair(type)));
            assertEquals(genome.getPhenotypeValue(type), back.getPhenotypeValue(type), 1e-6);
        }
    }
}
