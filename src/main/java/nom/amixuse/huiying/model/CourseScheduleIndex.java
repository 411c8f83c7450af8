package nom.amixuse.huiying.model;

/**
 * Reply of the study plan's progress: the plan's study state.
 */
@lombok.Data
public class CourseScheduleIndex extends BaseEntity {
    public Data data;

    @lombok.Data
    public static class Data {
        public PlanStudyMes planStudyMes;
        public LastStudyMes lastStudyMes;

        @lombok.Data
        public static class LastStudyMes {
            public String title;
            public int last_study_time;
            public double percent;
        }
    }
}
